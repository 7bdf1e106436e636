package com.qualara.tree.treemodel.imp;

import com.qualara.tree.treemodel.exceptions.TreeModelException;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * TMUtil - Utility class containing general utility methods unit
 *
 */
public class TMUtil
{
    //** methods **

    /**
     * Return the resource bundle with specified name and locale
     *
     * @param name  name of the resource bundle
     * @param locale the desired locale, or null for the default locale
     *
     * @return the resource bundle with the given name and locale
     */
    public static ResourceBundle getBundle(String  name,
                                           Locale  locale)
    {
        // A null locale is replaced by the JVM default before the lookup.
        ResourceBundle result = null;

        if ( locale == null )
            locale = Locale.getDefault();

        try
        {
            result = ResourceBundle.getBundle(name, locale);
        }
        catch (MissingResourceException mre)
        {
            // A missing bundle is rethrown as TreeModelException with no message and the lookup
            // failure as its cause.
            throw new TreeModelException(null, mre);
        }

        return result;
    }

    /**
     * Given a key, return a string from a resource bundle
     *
     * @param rb  resource bundle
     * @param key the key into the resource bundle
     *
     * @return string from the resource bundle
     */
    public static String getString(ResourceBundle   rb,
                                   String           key)
    {
        String result = null;

        try
        {
            result = rb.getString(key);
        }
        catch (MissingResourceException mre)
        {
            // A missing key fails the same way as a missing bundle. Callers never get a null
            // string back from this method.
            throw new TreeModelException(null, mre);
        }

        return result;
    }

    /**
     *  Using the message ('key') from the given resource bundle,
     *  create a TreeModelException which will then be thrown to
     *  report an error condition.
     *
     * @see #formatResourceString(ResourceBundle, String, Object[])
     *
     * @param locale resource bundle holding the message
     * @param key A key to the message,
     * @param arguments to the message or null
     * @param cause Any exception which occurred as it occurred
     */
    public static void Throw(
            ResourceBundle  locale,
            String          key,
            Object          arguments[],
            Throwable       cause)
    {
        // Never returns normally. If the message cannot be looked up or formatted, that failure is
        // thrown instead, and the given cause is dropped.
        String msg;
        try
        {
            msg = MessageFormat.format(
                    TMUtil.getString(locale, key),
                    arguments);
        }
        catch (Exception e)
        {
            throw (new TreeModelException(e));
        }
        throw (new TreeModelException(msg, cause));
    }

    /**
     * Create a TreeModelException, using the locale
     * specified for internationalization.
     *
     * @param bundlepath   that resolves to a valid properties file
     *                     in the run-time environment classpath
     * @param locale Locale object for the current locale
     * @param key from which to index into the component's resource
     *            bundle
     * @param arguments Optional arguments to the message
     * @param cause underlying 'cause' of the exception
     *
     * @throws TreeModelException always
     */
    public static void Throw(String        bundlepath,
                             Locale        locale,
                             String        key,
                             Object[]      arguments,
                             Throwable     cause)
    {
        // Unlike getBundle above, the locale is not defaulted here. A null locale makes
        // ResourceBundle.getBundle throw, and the catch below wraps that.
        String          bundle_msg;
        try
        {
            // if loading the message fails, a secondary exception is
            // thrown, which will be caught below.
            ResourceBundle  rbundle;

            rbundle     = ResourceBundle.getBundle (bundlepath, locale);
            bundle_msg  = MessageFormat.format(
                    TMUtil.getString(rbundle, key), arguments);
        }
        catch (Exception e)
        {
            throw (new TreeModelException(e));
        }
        throw (new TreeModelException(bundle_msg, cause));
    }

    /**
     * Format the message using both the resourcebundle and the parameters
     * specified.
     * @param rb The resourcebundle
     * @param key The Message Identification
     * @param parameters The parameter list is hardcoded in the resource
     *                   bundle as argument identifies 0, 1, etc. The parameters
     *                   are replaced by the actual values at runtime.
     * @return The message string formatted with parameter value
     */
    public static String formatResourceString(
            ResourceBundle  rb,
            String          key,
            Object          parameters[])
    {
        // MessageFormat fills {0}, {1} and so on in order. For example, the pattern "Bad input to
        // {0}" with {"setId()"} gives "Bad input to setId()". A single quote in bundle text starts
        // quoting, so a literal one must be doubled.
        return MessageFormat.format(TMUtil.getString(rb, key),
                parameters);
    }

}
