package pnf.this_.object.does.not;

public class SelfCallingStub {
    // Calls itself without end, so any call ends in a StackOverflowError.
    public static void recurse() {
        // Java does not eliminate tail calls, so each call adds a stack frame.
        recurse();
    }
}
