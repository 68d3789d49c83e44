// Stand-in for ITag of SuperTagGroup (com.jacksen.taggroup), which no registry serves: a tag the
// group shows, giving its text to the click callbacks.
package com.jacksen.taggroup;

public interface ITag {
    CharSequence getText();
}
