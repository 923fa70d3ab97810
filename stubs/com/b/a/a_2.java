// Stand-in for the Animator type of an animation library (obfuscated com.b.a.a_2), as this app calls
// it: only the type of the animation handed to b_2.b.
package com.b.a;

public abstract class a_2 {
}
