/*
 * Records one call: a target-method descriptor, a name, the receiving object and the arguments,
 * with toString delegating to the descriptor. NamedCall is a descriptor holding a name and a type
 * marker and formats itself as the trimmed name followed by the type's description in parentheses.
 */
package com.ads.sdk;

public class Invocation implements Call {

    public Object [] args;


    public CallInfo.TargetMarker method;

    public Object target;

    public Object  name;


    public Invocation(CallInfo.TargetMarker method, Object name, Object target,  Object [] args){

        this.method = method;
        this.name   = name;
        this.target = target;
        this.args   = args;
    }

    @Override
    public Object getTarget() {
        return this.target;
    }

    @Override
    public final String toString() {
        return this.method.toString();
    }

    public static class NamedCall implements CallInfo.TargetMarker {

        public String name;

        public Marker   type;

        public NamedCall(int kind, String name, Marker type, Extra extra) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return this.name;
        }

        public Marker getType() {
            return this.type;
        }

        @Override
        public final String toString() {
            // Uses the short formatting style for the text form.
            return this.format(MethodFormatter.shortStyle);
        }

        public String format(MethodFormatter formatter) {
            StringBuffer buf = new StringBuffer();

            // The formatter shortens the name; getType must be a MarkerBase, or the cast throws
            // ClassCastException.
            buf.append(formatter.afterLastHyphen(this.getName()));
            buf.append("(" + ( (MarkerBase) this.getType()).describe(formatter) + ")");

            return buf.toString();
        }
    }
}
