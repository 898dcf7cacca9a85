package com.ralralia.core.webwork.validator;

import com.opensymphony.webwork.validators.ScriptValidationAware;
import com.opensymphony.xwork.validator.validators.IntRangeFieldValidator;

import java.util.Map;

/**
 * Checks that a number field is not less and not greater than a specified value.
 * <p/>
 * <p> Validates number values.  </p>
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
 * <p/>
 * <!-- END SNIPPET: extending -->
 * </pre>
 *
 * @see IntRangeFieldValidator
 */
public class JavaScriptNumberRangeFieldValidator extends IntRangeFieldValidator implements ScriptValidationAware {

  public JavaScriptNumberRangeFieldValidator() {
  }

  public String validationScript(Map parameters) {
    String field = (String) parameters.get("name");

    StringBuffer js = new StringBuffer();

    js.append("value= form.elements['" + field + "'].value;\n");
    js.append("for (var i=0;i<value.length;i++) {\n");
    js.append("  var oneChar=value.charAt(i);\n");
    js.append("  if (oneChar<\"0\" || oneChar >\"9\"){\n");
    js.append("\talert('" + getMessage(null) + "');\n");
    js.append("\treturn'" + field + "';\n" );
    js.append("}\n");
    js.append("}\n");
    js.append("\n");

    if ((getMin() != null) || (getMax() != null)) {
      boolean first = false;

      if (getMin() != null) {
        js.append("if (value < " + getMin());
        first = true;
      }

      if (getMax() != null) {
        if (first) {
          js.append("|| value>" + getMax() + ") {\n");
        } else {
          js.append("if (value >" + getMax() + ") {\n");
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
