/*
 * Adds nothing to ItemLimits and only gives chat code that type's members.
 */
package app.chat;

import app.constants.ItemLimits;

public class ChatBase extends ItemLimits {
}
