// Stand-in for Fragmentation's FragmentAnimator (me.yokeyword.fragmentation.anim), as this app uses
// it: only the type that SupportFragment.onCreateFragmentAnimator() returns. The stand-in screens
// change without animation.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
