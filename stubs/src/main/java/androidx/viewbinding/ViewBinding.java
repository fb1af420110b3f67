// Stands in for androidx.viewbinding:viewbinding (ships with the Android Gradle plugin, not served by Maven
// Central): the interface every generated *Binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  /** The outermost view of the bound layout. */
  @NonNull
  View getRoot();
}
