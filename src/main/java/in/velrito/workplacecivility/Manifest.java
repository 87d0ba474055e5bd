package in.velrito.workplacecivility;

/**
 *  Permission names declared by the application.
 */
public final class Manifest {

    /**
     * Holds a custom permission string whose prefix is the app's package name.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "in.velrito.workplacecivility.permission.C2D_MESSAGE";
    }
}
