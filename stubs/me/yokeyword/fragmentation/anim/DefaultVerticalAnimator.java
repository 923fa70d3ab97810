// Stand-in for Fragmentation's DefaultVerticalAnimator (me.yokeyword.fragmentation.anim), as this
// app uses it: a FragmentAnimator value that BaseFragment.onCreateFragmentAnimator() returns.
package me.yokeyword.fragmentation.anim;

public class DefaultVerticalAnimator extends FragmentAnimator {
}
