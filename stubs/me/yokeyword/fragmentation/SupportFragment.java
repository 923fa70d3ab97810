// Stand-in for Fragmentation's SupportFragment (me.yokeyword.fragmentation), as this app calls it,
// on android.app.Fragment. Screens are stacked in the host Activity's android.R.id.content, one back
// stack entry per screen, named by the screen's class name (the host loads its root screen the same
// way). The lifecycle callbacks are the framework's own; onViewCreated ends by calling
// afterViewCreated. A screen started for a result hands its result back when it is popped.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment {

    private SupportFragment resultTo;
    private int requestCode;
    private int resultCode = Activity.RESULT_CANCELED;
    private Bundle resultData;

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterViewCreated(view, savedInstanceState);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // isRemoving() tells a pop from the Activity going away.
        if (resultTo != null && isRemoving() && resultTo.isAdded()) {
            resultTo.onFragmentResult(requestCode, resultCode, resultData);
        }
    }

    /**
     * Runs at the end of this class's onViewCreated, after what an override does before calling
     * super (BaseFragment binds its views there).
     */
    public void afterViewCreated(View view, Bundle savedInstanceState) {
    }

    protected FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    /** Back key: pops this stack while it holds more than one screen; false lets the Activity finish. */
    public boolean onBackPressedSupport() {
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            pop();
            return true;
        }
        return false;
    }

    /** Receives the result of a screen started with startForResult when that screen is popped. */
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void setFragmentResult(int resultCode, Bundle data) {
        this.resultCode = resultCode;
        resultData = data;
    }

    public void start(SupportFragment to) {
        String name = to.getClass().getName();
        getFragmentManager().beginTransaction()
                .add(android.R.id.content, to, name)
                .hide(this)
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }

    public void startForResult(SupportFragment to, int requestCode) {
        to.resultTo = this;
        to.requestCode = requestCode;
        start(to);
    }

    /** Starts the screen in place of this one, which is popped. */
    public void startWithPop(SupportFragment to) {
        FragmentManager fm = getFragmentManager();
        List<Fragment> stack = fm.getFragments();
        int index = stack.indexOf(this);
        String name = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction().add(android.R.id.content, to, name);
        if (index > 0) {
            ft.hide(stack.get(index - 1));
        }
        fm.popBackStack();
        ft.addToBackStack(name).commitAllowingStateLoss();
    }

    /** Pops back to the latest screen of that class, and that screen too when includeTarget. */
    public void popTo(Class<?> target, boolean includeTarget) {
        getFragmentManager().popBackStack(target.getName(),
                includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
    }

    public void pop() {
        getFragmentManager().popBackStack();
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
}
