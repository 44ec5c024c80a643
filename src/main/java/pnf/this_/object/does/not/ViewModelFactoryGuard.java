package pnf.this_.object.does.not;

/**
 * Guard hook called from ViewModelFactory on an impossible branch. Plain class: it does nothing.
 */
public class ViewModelFactoryGuard {

    public static void access$0() {
    }
}
