/*
 * Holds one string constant that names a permission under the app's package.
 */
package noone.store.javascript;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "noone.store.javascript.permission.C2D_MESSAGE";
    }
}
