// Stand-in for the multi-item entity of a quick-adapter library (obfuscated com.a.a.a.a.b.a_2), as
// this app calls it: the item type that com.a.a.a.a.a_2 picks a layout by.
package com.a.a.a.a.b;

public interface a_2 {
    int getItemType();
}
