/*
 * A single-method contract that each option class implements, so OptionRegistry can build entries
 * on demand.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;

public interface OptionFactory {
    PopupOption create();
}
