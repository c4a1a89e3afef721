/*
 * Maps each OptionType to the factory that builds its popup entry, and hands out a fresh
 * PopupOption on every lookup. All 23 factories are created once in the constructor, and getOption
 * only reads the map.
 */
package ui.option;

import com.valtevel.woworker.beans.PopupOption;

import java.util.HashMap;

public class OptionRegistry {

    /**
     * Filled only in the constructor and not changed afterwards.
     */
    private final HashMap<OptionType, OptionFactory> factories;

    public OptionRegistry() {
        factories = new HashMap<>();
        factories.put(OptionType.OPTION_EDIT, new EditOption());
        factories.put(OptionType.OPTION_DELETE, new DeleteOption());
        // Reuses DeleteOption, so this type yields an option whose own type is OPTION_DELETE
        // rather than OPTION_DELETE_BY_OTHER_USER.
        factories.put(OptionType.OPTION_DELETE_BY_OTHER_USER, new DeleteOption());
        factories.put(OptionType.OPTION_UNBLOCK, new UnblockOption());
        factories.put(OptionType.OPTION_SILENCE, new SilenceOption());
        factories.put(OptionType.OPTION_BLOCK, new BlockOption());
        factories.put(OptionType.OPTION_REPORT, new ReportOption());
        factories.put(OptionType.OPTION_REPORT_USER, new ReportUserOption());
        factories.put(OptionType.OPTION_ANSWER, new AnswerOption());
        factories.put(OptionType.OPTION_DISABLE, new DisableOption());
        factories.put(OptionType.OPTION_ADD_SESSION, new AddSessionOption());
        factories.put(OptionType.OPTION_CHANGE_SESSION, new ChangeSessionOption());
        factories.put(OptionType.OPTION_CLOSE_SESSION, new CloseSessionOption());
        factories.put(OptionType.OPTION_EVENT_SHOW_QR, new EventShowQrOption());
        factories.put(OptionType.OPTION_EVENT_READ_USER_CARD, new EventReadUserCardOption());
        factories.put(OptionType.OPTION_EVENT_ADD_ASSISTANCE, new AddAssistanceOption());
        factories.put(OptionType.OPTION_MUTE, new MuteOption());
        factories.put(OptionType.OPTION_SUBSCRIBE, new SubscribeOption());
        factories.put(OptionType.OPTION_READ_QR, new ReadQrOption());
        factories.put(OptionType.OPTION_EVENT_CANCEL, new EventCancelOption());
        factories.put(OptionType.OPTION_EVENT_DATE_CANCEL, new EventDateCancelOption());
        factories.put(OptionType.OPTION_EVENT_DATE_DELETE, new EventDateDeleteOption());
        factories.put(OptionType.OPTION_UNMUTE, new UnmuteOption());
    }

    /**
     * Each call builds a new option. A type with no factory, or a null type, gives null, so
     * callers must check the result.
     */
    public PopupOption getOption(OptionType optionType) {
        OptionFactory optionFactory = factories.get(optionType);
        return optionFactory != null ? optionFactory.create() : null;
    }
}
