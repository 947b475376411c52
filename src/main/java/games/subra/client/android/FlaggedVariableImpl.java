/*
 * Adds two mutable flags, read-only and secret, to the name and value kept by AbstractVariable.
 * Both flags start false and change only through their setters. toString reports the name, type
 * and value but not the flags.
 */
package games.subra.client.android;

/**
 * A room variable.
 */
public class FlaggedVariableImpl extends AbstractVariable implements FlaggedVariable {
    private boolean readOnly;
    private boolean secret;

    public FlaggedVariableImpl(String name, Object value) {
        super(name, value);
    }

    @Override
    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    @Override
    public void setSecret(boolean value) {
        secret = value;
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public boolean isSecret() {
        return secret;
    }

    @Override
    public String toString() {
        return "[RVar: " + name + ", type: " + type + ", value: " + value + "]";
    }
}
