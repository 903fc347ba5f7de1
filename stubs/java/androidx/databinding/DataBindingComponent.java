// Stand-in for androidx.databinding runtime's DataBindingComponent (not served): the binding-adapter holder type.
package androidx.databinding;

/** The project defines no binding adapters, so the component has no members. */
public interface DataBindingComponent {
}
