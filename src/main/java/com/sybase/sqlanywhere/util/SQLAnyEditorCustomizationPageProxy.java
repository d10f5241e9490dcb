package com.sybase.sqlanywhere.util;

import com.sybase.customization.CustomizationPage;
import com.sybase.sqlanywhere.plugin.SQLAnySupport;

import java.awt.Window;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Interceptor for code editor customization pages so that help can be called.
 */
public class SQLAnyEditorCustomizationPageProxy
implements InvocationHandler {
  /**
   * The actual customization page.
   */
  private CustomizationPage _passthru;
  /**
   * The frame on which the components that show the customization pages
   * are displayed.
   */
  private Window _window;

  /**
   * Constructor.
   * @param page The page that represents the customization page to act
   * as a proxy for.
   * @param window The window in which the parent component that will be
   * showing this page resides.
   */
  public SQLAnyEditorCustomizationPageProxy(CustomizationPage page,
                                            Window window) {
    _passthru = page;
    _window = window;
  }

  /**
   * Intercepts <code>showHelp</code> calls so that correct help can be
   * displayed.
   * @param proxy Not used.
   * @param method The method that was called.
   * @param args The arguments of the call.
   * @return The return value from calling the page's same method, or null
   * when the help call was handled here.
   */
  @Override
  @edu.umd.cs.findbugs.annotations.SuppressWarnings(value={"NP_LOAD_OF_KNOWN_NULL_VALUE"})
  public Object invoke(Object proxy, Method method, Object[] args) {
    Object result = null;

    // Only showHelp is intercepted; every other method goes straight to the wrapped page.
    if(method.getName().equals("showHelp"))
    {
      assert(args == null);
      String helpId;
      // The help topic is chosen by the page's fully qualified class name; pages of any other
      // class keep their own showHelp behaviour.
      switch(_passthru.getClass().getName())
      {
        case "com.sybase.central.editor.TabsCustomizationPage":
          helpId = "HELP_SCEDITOR_TAB_CUSTOMIZATION";
          break;
        case "com.sybase.central.editor.FormatCustomizationPage":
          helpId = "HELP_SCEDITOR_FORMAT_CUSTOMIZATION";
          break;
        case "com.sybase.central.editor.PrintCustomizationPage":
          helpId = "HELP_SCEDITOR_PRINT_CUSTOMIZATION";
          break;
        case "com.welredex.textCompleter.TextCompleterCustomizationPage":
          helpId = "HELP_TEXT_COMPLETER_CUSTOMIZATION";
          break;
        default:
          return callPassthru(method, args);
      }
      // Handled help calls return null to the caller.
      SQLAnySupport.getHelpManager().showHelpIndex(helpId, _window);
    } else {
      result = callPassthru(method, args);
    }

    return result;
  }

  /**
   * This method simplifies calling a method on the passthru of the same name.
   * @param method The method that is to be called on the passthru.
   * @param args The arguments to pass to the method.
   * @return The result from calling the passthru's method, or null if the
   * call failed.
   */
  private Object callPassthru(Method method, Object[] args) {
    Object result = null;

    // Any invocation failure, including an exception thrown by the page itself, is swallowed and
    // null is returned; a method with a primitive return type then makes the proxy throw
    // NullPointerException.
    try
    {
      result = method.invoke(_passthru, args);
    } catch(IllegalAccessException | IllegalArgumentException |
              InvocationTargetException ignore) {
    }

    return result;
  }
}
