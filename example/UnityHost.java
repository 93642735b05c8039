// Unity's part, for trying the plugin here (Unity is not served): it hosts the plugin as a Unity game
// does and runs the script that -Dscript names. Start: mvn -q test -Dtest=UnityHost -Dscript=example/script.txt
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.service.analytics.AnalyticPlugin;
import com.google.service.firebase.FirebasePlugin;
import com.google.service.game.GameUnityPlugin;
import com.google.service.game.IGameListener;
import com.google.service.game.UnityProxyActivity;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs under Robolectric so the host Activity and the plugins' Android calls work on the JVM; the
 * single test method is the host's whole run.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    /**
     * The host game's Activity, built once in run and shared by target, where Analytics needs it,
     * and by answer, which reads the screen requests the plugin starts through it.
     */
    private Activity activity;

    @Test
    public void run() throws Exception {
        // Prints Robolectric's captured android.util.Log output to standard output, so plugin log
        // lines appear among the echoed script lines.
        ShadowLog.stream = System.out;
        // setup takes the Activity through its lifecycle to resumed; it must exist before
        // setContext below.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every callback from either plugin prints as code, event name and message on one line.
        IGameListener listener = (code, event, message) -> System.out.println(code + " " + event + " " + message);
        // Both plugins get their context before any script line runs; the Config target is later
        // reached through this same Firebase singleton.
        GameUnityPlugin.getInstance().setContext(activity, listener);
        FirebasePlugin.getInstance().setContext(activity, listener);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            // The limit of three keeps the rest of the line whole, so call can split it by the
            // method's own parameter count: 'Game incrementAchievement ach_veteran 4' gives Game,
            // incrementAchievement and 'ach_veteran 4'.
            String[] words = line.trim().split("\\s+", 3);
            // A blank line trims to empty and splits to one empty word, so it is skipped like a #
            // comment.
            if (words[0].isEmpty() || words[0].startsWith("#"))
                continue;
            System.out.println("> " + line.trim());
            // account and answer are host actions, not plugin calls; answer splits the full line
            // again because it takes any number of words.
            if (words[0].equals("account"))
                account(words);
            else if (words[0].equals("answer"))
                answer(line.trim().split("\\s+"));
            else
                call(target(words[0]), words[1], words.length > 2 ? words[2] : "");
        }
    }

    private void account(String[] words) {
        // Any word after account becomes the account that the next sign-in uses; a bare account
        // line clears it.
        if (words.length > 1)
            System.setProperty("gms.account", words[1]);
        else
            System.clearProperty("gms.account");
    }

    /**
     * Analytics and Config are looked up again on each call, Analytics through the host activity.
     */
    private Object target(String name) {
        switch (name) {
            case "Game": return GameUnityPlugin.getInstance();
            case "Firebase": return FirebasePlugin.getInstance();
            case "Analytics": return AnalyticPlugin.getInstance(activity);
            case "Config": return FirebasePlugin.getInstance().getConfig();
            // Nothing in run catches this, so an unknown target ends the whole script.
            default: throw new IllegalArgumentException("no such target: " + name);
        }
    }

    /** Calls the public method of that name, each argument converted by its parameter's type; the last one takes the rest of the line. */
    private static void call(Object target, String name, String rest) throws Exception {
        // getMethods includes inherited public methods; the first one with the name is invoked and
        // no other is tried.
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(name))
                continue;
            Class<?>[] types = method.getParameterTypes();
            // Splitting at the parameter count lets the last argument keep its spaces; for a
            // one-parameter method an empty rest arrives as an empty string.
            String[] words = types.length == 0 ? new String[0] : rest.split("\\s+", types.length);
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++)
                args[i] = convert(types[i], words[i]);
            // An exception thrown inside the plugin comes back wrapped in
            // InvocationTargetException and ends the run.
            Object result = method.invoke(target, args);
            // byte[] results, such as a snapshot's saved bytes, print as UTF-8 text; other results
            // print through string concatenation.
            if (method.getReturnType() != void.class)
                System.out.println("returned " + (result instanceof byte[] ? new String((byte[]) result, StandardCharsets.UTF_8) : result));
            return;
        }
        throw new IllegalArgumentException("no public method " + name + " on " + target.getClass().getSimpleName());
    }

    private static Object convert(Class<?> type, String word) {
        // The word null gives null only for reference types; any type not listed below, String
        // included, gets the word itself.
        if (word.equals("null") && !type.isPrimitive()) return null;
        if (type == int.class) return Integer.parseInt(word);
        if (type == long.class) return Long.parseLong(word);
        // parseBoolean is true only for true in any case; any other word gives false, not an
        // error.
        if (type == boolean.class) return Boolean.parseBoolean(word);
        if (type == byte[].class) return word.getBytes(StandardCharsets.UTF_8);
        // Arrays are comma-separated without spaces: 1,2,3 for int[] gives {1, 2, 3}.
        if (type == int[].class) return Arrays.stream(word.split(",")).mapToInt(Integer::parseInt).toArray();
        if (type == String[].class) return word.split(",");
        return word;
    }

    /** Android starts the UnityProxyActivity that the plugin asked for; the screen it opened answers CODE, with PLAYER... as "players",
     *  or, on a screen of the player's own items, with the item that the word names; cancelled (0) with no words, it answers no intent. */
    private void answer(String[] words) {
        // Each answer line takes the next unanswered start-for-result request, so answers must
        // come in the order the screens were asked for.
        ShadowActivity.IntentForResult proxyIntent = shadowOf(activity).getNextStartedActivityForResult();
        if (proxyIntent == null) {
            System.out.println("no screen was asked for");
            return;
        }
        // The proxy is built with the plugin's own intent; the real screen's intent is then read
        // back from the proxy's started activities.
        UnityProxyActivity proxy = Robolectric.buildActivity(UnityProxyActivity.class, proxyIntent.intent).setup().get();
        ShadowActivity.IntentForResult screen = shadowOf(proxy).getNextStartedActivityForResult();
        System.out.println("screen " + screen.intent.getAction() + " " + screen.intent.getExtras() + " answers " + words[1]);
        Intent data = new Intent();
        // An items bundle marks a picker of the player's own items: a word that is one of its keys
        // sends that Parcelable back under the screen's itemKey, and otherwise every word after
        // the code goes back as players.
        Bundle items = screen.intent.getBundleExtra("items");
        if (items != null && words.length > 2 && items.containsKey(words[2]))
            data.putExtra(screen.intent.getStringExtra("itemKey"), (Parcelable) items.getParcelable(words[2]));
        else if (words.length > 2)
            data.putStringArrayListExtra("players", new ArrayList<>(Arrays.asList(words).subList(2, words.length)));
        // The code is the second word: 0 is RESULT_CANCELED and -1 is RESULT_OK.
        int resultCode = Integer.parseInt(words[1]);
        // Only a bare cancel such as answer 0 sends null data; answer 0 una still sends the
        // players list.
        shadowOf(proxy).receiveResult(screen.intent, resultCode, resultCode == Activity.RESULT_CANCELED && words.length == 2 ? null : data);
    }
}
