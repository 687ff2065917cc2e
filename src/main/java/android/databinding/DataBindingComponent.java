package android.databinding;

/**
 * Written here in place of the class the data-binding annotation processor generates into the
 * app. The app's binding adapters are all static, so the component declares no getters.
 */
public interface DataBindingComponent {
}
