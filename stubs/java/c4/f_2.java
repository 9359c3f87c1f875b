// Stand-in for Firebase components (com.google.firebase.components): ComponentFactory (shrunk name
// f_2), which makes a component's instance from the container (a is create).
package c4;

public interface f_2 {
    Object a(c_2 container);
}
