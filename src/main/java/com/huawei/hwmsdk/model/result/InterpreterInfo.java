package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.InterpreterStateType;

/**
 * 同传相关的信息 <br>
 */
public class InterpreterInfo {
    /**
     * Null until set; readers must handle null because no default enum value is assigned.
     */
    private InterpreterStateType interpreterState;
    private boolean isInterpreter;
    private boolean hasConfirm;
    /**
     * The two language fields are independent; nothing here stops them from being equal or null.
     */
    private ConfSupportLanguageType firstLanguage;
    private ConfSupportLanguageType secondLanguage;
    /**
     * Listen and speak channels are stored separately and are not checked against the first and
     * second languages.
     */
    private ConfSupportLanguageType listenChannel;
    private ConfSupportLanguageType speakChannel;
    /**
     * Defaults to false; it is kept apart from listenChannel with no rule tying the two together.
     */
    private boolean isListenOriginalVoice;

    /**
     * setInterpreterState <br>
     *
     * @param interpreterState the interpreterState to set
     * @return {@link InterpreterInfo}
     */
    public InterpreterInfo setInterpreterState(InterpreterStateType interpreterState) {
        // Stored as given, null included; every setter here returns this for chaining.
        this.interpreterState = interpreterState;
        return this;
    }

    /**
     * getInterpreterState <br>
     *
     * @return InterpreterStateType the interpreterState
     */
    public InterpreterStateType getInterpreterState() {
        return interpreterState;
    }

    /**
     * setIsInterpreter <br>
     *
     * @param isInterpreter the isInterpreter to set
     * @return {@link InterpreterInfo}
     */
    public InterpreterInfo setIsInterpreter(boolean isInterpreter) {
        this.isInterpreter = isInterpreter;
        return this;
    }

    /**
     * getIsInterpreter <br>
     *
     * @return boolean the isInterpreter
     */
    public boolean getIsInterpreter() {
        return isInterpreter;
    }

    /**
     * setHasConfirm <br>
     *
     * @param hasConfirm the hasConfirm to set
     * @return {@link InterpreterInfo}
     */
    public InterpreterInfo setHasConfirm(boolean hasConfirm) {
        this.hasConfirm = hasConfirm;
        return this;
    }

    /**
     * getHasConfirm <br>
     *
     * @return boolean the hasConfirm
     */
    public boolean getHasConfirm() {
        return hasConfirm;
    }

    /**
     * setFirstLanguage <br>
     *
     * @param firstLanguage the firstLanguage to set
     * @return {@link InterpreterInfo}
     */
    public InterpreterInfo setFirstLanguage(ConfSupportLanguageType firstLanguage) {
        this.firstLanguage = firstLanguage;
        return this;
    }

    /**
     * getFirstLanguage <br>
     *
     * @return ConfSupportLanguageType the firstLanguage
     */
    public ConfSupportLanguageType getFirstLanguage() {
        return firstLanguage;
    }

    /**
     * setSecondLanguage <br>
     *
     * @param secondLanguage the secondLanguage to set
     * @return {@link InterpreterInfo}
     */
    public InterpreterInfo setSecondLanguage(ConfSupportLanguageType secondLanguage) {
        this.secondLanguage = secondLanguage;
        return this;
    }

    /**
     * getSecondLanguage <br>
     *
     * @return ConfSupportLanguageType the secondLanguage
     */
    public ConfSupportLanguageType getSecondLanguage() {
        return secondLanguage;
    }

    /**
     * setListenChannel <br>
     *
     * @param listenChannel the listenChannel to set
     * @return {@link InterpreterInfo}
     */
    public InterpreterInfo setListenChannel(ConfSupportLanguageType listenChannel) {
        this.listenChannel = listenChannel;
        return this;
    }

    /**
     * getListenChannel <br>
     *
     * @return ConfSupportLanguageType the listenChannel
     */
    public ConfSupportLanguageType getListenChannel() {
        return listenChannel;
    }

    /**
     * setSpeakChannel <br>
     *
     * @param speakChannel the speakChannel to set
     * @return {@link InterpreterInfo}
     */
    public InterpreterInfo setSpeakChannel(ConfSupportLanguageType speakChannel) {
        this.speakChannel = speakChannel;
        return this;
    }

    /**
     * getSpeakChannel <br>
     *
     * @return ConfSupportLanguageType the speakChannel
     */
    public ConfSupportLanguageType getSpeakChannel() {
        return speakChannel;
    }

    /**
     * setIsListenOriginalVoice <br>
     *
     * @param isListenOriginalVoice the isListenOriginalVoice to set
     * @return {@link InterpreterInfo}
     */
    public InterpreterInfo setIsListenOriginalVoice(boolean isListenOriginalVoice) {
        this.isListenOriginalVoice = isListenOriginalVoice;
        return this;
    }

    /**
     * getIsListenOriginalVoice <br>
     *
     * @return boolean the isListenOriginalVoice
     */
    public boolean getIsListenOriginalVoice() {
        return isListenOriginalVoice;
    }
}
