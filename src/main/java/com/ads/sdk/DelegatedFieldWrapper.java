/*
 * Wraps a supported AbstractField under a given DurationFieldType and forwards leniency and offset
 * queries to it. The constructor rejects a null or unsupported field, so every forwarded call has
 * a valid target.
 */
package com.ads.sdk;

public class DelegatedFieldWrapper extends BaseField {
    public static final long serialVersionUID = 8019982251647420015L;
    public final AbstractField wrappedField;

    public DelegatedFieldWrapper(AbstractField field, DurationFieldType type) {
        super(type);
        if (field == null) {
            throw new IllegalArgumentException("The field must not be null");
        } else if (!field.isSupported()) {
            throw new IllegalArgumentException("The field must be supported");
        } else {
            this.wrappedField = field;
        }
    }

    @Override
    public boolean isLenient() {
        return this.wrappedField.isLenient();
    }

    @Override
    public long getOffset() {
        return this.wrappedField.getOffset();
    }

    public final AbstractField getWrappedField() {
        return this.wrappedField;
    }
}
