package pnf.this_.object.does.not;

/**
 * Guard hook the code calls at the start of guarded methods. Plain class: it records nothing and
 * decodes nothing.
 */
public class Exist {

    public static boolean enabled;

    public static int started;

    public static void started() {
    }
}
