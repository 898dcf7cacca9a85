package com.ralralia.core.webwork.validator;

import com.opensymphony.webwork.validators.ScriptValidationAware;
import com.opensymphony.xwork.validator.validators.StringLengthFieldValidator;

import java.util.Map;

/**
 * StringLengthValidator
 * <p/>
 * <p> Checks that a String field fits the specified length bounds. Use this when you know the maximum, minimum length of a string.</p>
 * <p/>
 * <pre>
 * <!-- START SNIPPET: extending -->
 * Note:
 * 1.  If you are extending this class, make sure to add jsvalidation.js import
 * to your template.
 * <p/>
 * 2.  Add custom JavaScript validation function / templates under template/javascript.
 * <p/>
 * 3.  Make sure you names are the same. (Again, volunteers to make it more loosly coupled
 * are welcome!)
 * 4.  JavaScriptFieldValidator has a handy function for doing all the JavaScript add via a
 * addCommonsJavascript() function....
 * <!-- END SNIPPET: extending -->
 * </pre>
 *
 * @see StringLengthFieldValidator
 */
public class JavaScriptStringLengthValidator extends StringLengthFieldValidator implements ScriptValidationAware {

  public JavaScriptStringLengthValidator() {
  }

  public String validationScript(Map parameters) {
    String field = (String) parameters.get("name");

    StringBuffer js = new StringBuffer();

    js.append("value= form.elements['" + field + "'].value;\n");
    js.append("if(value==null) {\n");
    js.append("\talert('" + getMessage(null) + "');\n");
    js.append("\treturn'" + field + "';\n" );
    js.append("}\n");
    js.append("\n");

    js.append("var length = value.length;\n");

    if ((getMinLength() != -1) || (getMaxLength() != -1)) {
      boolean first = false;

      if (getMinLength() != -1) {
        js.append("if (length < " + getMinLength());
        first = true;
      }

      if (getMaxLength() != -1) {
        if (first) {
          js.append("|| length>" + getMaxLength() + ") {\n");
        } else {
          js.append("if (length >" + getMaxLength() + ") {\n");
        }
      } else {
        js.append("){\n");
      }

      js.append("\talert('" + getMessage(null) + "');\n");
      js.append("\treturn '" + field + "';\n" );
      js.append("}\n");
      js.append("\n");
    }

    return js.toString();
  }
}
