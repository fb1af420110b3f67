package f5;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/** Lives as long as one activity's graph. */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
