package pnf.this_.object.does.not;

/**
 * Guard hook called on an impossible branch. Plain class: it does nothing.
 */
public class RwapStateGuard {

    public static void access$0() {
    }
}
