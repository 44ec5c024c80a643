package pnf.this_.object.does.not;

/**
 * Guard hook called on an impossible branch. Plain class: it does nothing.
 */
public class Ff2836a30 {

    public static void access$0() {
    }
}
