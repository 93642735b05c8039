/*
 * Holds one permission name constant, reachable as Manifest.permission.C2D_MESSAGE.
 */
package com.google.firebase.crash;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.free.game.fury.shooter.army.combat.assassin.permission.C2D_MESSAGE";
  }
}
