package android.databinding;

/**
 * The component handed to the bindings. All binding adapters here are static, so it has no
 * members.
 */
public interface DataBindingComponent {
}
