// Stand-in for Firebase components (com.google.firebase.components): the factory of a component
// that is a fixed value (shrunk name a_2).
package c4;

public final class a_2 implements f_2 {
    private final Object value;

    public a_2(Object value) {
        this.value = value;
    }

    @Override
    public Object a(c_2 container) {
        return value;
    }
}
