/*
 * Two boolean flags with chainable setters, so several can be set in one expression.
 */
package games.subra.client.android;

/**
 * Both flags start false; setters return this so calls chain, e.g. setCodeAccepted(true).setNameRequired(false).
 */
public class ToggleState {

    private boolean codeAccepted;
    private boolean nameRequired;

    public boolean isCodeAccepted() {
        return codeAccepted;
    }

    public ToggleState setCodeAccepted(boolean codeAccepted) {
        this.codeAccepted = codeAccepted;
        return this;
    }

    public boolean isNameRequired() {
        return nameRequired;
    }

    public ToggleState setNameRequired(boolean nameRequired) {
        this.nameRequired = nameRequired;
        return this;
    }
}
