/*
 * Builds text forms of Java types, parameter lists, modifiers and throws clauses, with flags on
 * each instance choosing how much detail appears. Three preset instances are built in the static
 * initializer with different flag combinations. appendParams and appendExceptions write into a
 * caller's StringBuffer through appendTypes, which formats each Class with formatType.
 * formatTypeName does the work, recursing on array component types.
 */
package com.ads.sdk;

import java.lang.reflect.Modifier;

public class MethodFormatter {
    public static MethodFormatter defaultStyle;
    public static MethodFormatter shortStyle;
    public static MethodFormatter fullStyle;

    public int level;
    /**
     * When true, formatType drops the package prefix from each type name.
     */
    public boolean simpleNames = true;
    public boolean showParams = true;
    public boolean showExceptions = false;
    public boolean showModifiers = false;
    /**
     * Plays the same role as simpleNames, but only for formatTypeWithName.
     */
    public boolean shortTypeNames = false;

    static {
        defaultStyle = new MethodFormatter();
        defaultStyle.simpleNames = true;
        defaultStyle.showParams = false;
        defaultStyle.showExceptions = false;
        defaultStyle.showModifiers = false;
        defaultStyle.shortTypeNames = true;
        defaultStyle.level = 0;


        shortStyle = new MethodFormatter();
        shortStyle.simpleNames = true;
        shortStyle.showParams = true;
        shortStyle.showExceptions = false;
        shortStyle.showModifiers = false;
        shortStyle.shortTypeNames = false;
        defaultStyle.level = 1;


        fullStyle = new MethodFormatter();
        fullStyle.simpleNames = false;
        fullStyle.showParams = true;
        fullStyle.showExceptions = false;
        fullStyle.showModifiers = true;
        fullStyle.shortTypeNames = false;
        fullStyle.level = 2;
    }

    /**
     * Separates entries with ", "; an empty array appends nothing.
     */
    public void appendTypes(StringBuffer buf, Class[] types) {
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                buf.append(", ");
            }
            buf.append(formatType(types[i]));
        }
    }

    /**
     * Returns the text after the last '-', or the whole name if there is none; "a-b-c" gives "c".
     */
    public String afterLastHyphen(String name) {
        int pos = name.lastIndexOf('-');

        if (pos == -1) {
            return name;
        }
        return name.substring(pos + 1);
    }

    public String simpleName(String name) {
        int pos = name.lastIndexOf('.');

        if (pos == -1) {
            return name;
        }
        return name.substring(pos + 1);
    }


    public String modifierPrefix(int mod) {
        if (!showModifiers) {
            return "";
        }
        String modString = Modifier.toString(mod);

        // Modifier.toString yields an empty string for a mask of 0, and then no trailing space is
        // added.
        if (modString.length() == 0) {
            return "";
        }
        return new StringBuffer().append(modString).append(" ").toString();
    }


    public void appendExceptions(StringBuffer buf, Class[] ex) {
        if (!showExceptions) {
            return;
        }
        if (ex != null && ex.length != 0) {
            buf.append(" throws ");
            appendTypes(buf, ex);
        }

    }


    public String formatTypeName(Class c, String name, boolean simple) {

        if (c == null) {
            return "ANONYMOUS";
        }
        // The passed name is ignored for arrays; recursion on the component type adds one "[]" per
        // level, so int[][] gives "int[]" and then "int[][]".
        if (c.isArray()) {
            Class elem = c.getComponentType();

            return new StringBuffer()
                    .append(formatTypeName(elem, elem.getName(), simple))
                    .append("[]")
                    .toString();

        }
        if (simple) {
            // Nested class names use '$', which becomes '.', so a.b.Outer$Inner with simple names
            // gives "Outer.Inner".
            return simpleName(name).replace('$', '.');
        } else {
            return name.replace('$', '.');
        }
    }


    public String formatType(Class c) {
        return formatTypeName(c, c.getName(), simpleNames);
    }


    public String formatTypeWithName(Class c, String name) {

        return formatTypeName(c, name, shortTypeNames);
    }

    public void appendParams(StringBuffer buf, Class[] params) {

        // A null array appends nothing at all, not even parentheses.
        if (params == null) {
            return;
        }
        // With parameters hidden, only whether there are any is shown: "()" for none, "(..)"
        // otherwise.
        if (!showParams) {
            if (params.length == 0) {
                buf.append("()");
            } else {
                buf.append("(..)");
            }
            return;
        }
        buf.append("(");
        appendTypes(buf, params);
        buf.append(")");
    }

}
