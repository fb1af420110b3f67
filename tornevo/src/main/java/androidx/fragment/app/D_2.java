package androidx.fragment.app;

/**
 * The app's own base of a plain screen fragment (not an AndroidX class): QuizTopScorerFragment,
 * which is added to a container like any fragment.
 */
public class D_2 extends Fragment {
}
