package com.ralralia.core.webwork.validator;

import com.opensymphony.webwork.validators.ScriptValidationAware;

import java.util.Map;

/**
 * <!-- START SNIPPET: description -->
 *
 * <p/>
 * Ensures that a field matches a regular expression.  This validator checks if the value is a valid JavaScript regular expression, and then checks if the field matches the expression.
 * <p/>
 * Both client-side and server-side validation is supported.<br/>
 * <p/>
 * <!-- END SNIPPET: description -->
 *
 * <p/> <u>Parameters:</u><br/>
 * <p/>
 * <!-- START SNIPPET: parameters -->
 *
 * <ul>
 * <li>fieldName - The field name this validator field validates. Required if using Plain-Validator Syntax otherwise not
 * required</li>
 * <li>expression - the regular expression the value should match. Required.</li>
 * </ul>
 * <!-- END SNIPPET: parameters -->
 *
 * <p/>
 * <u>Extending the Validator:</u>
 *
 * <pre>
 * <!-- START SNIPPET: extending -->
 *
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
 *
 * <!-- END SNIPPET: extending -->
 * </pre>
 *
 * <p/>
 * <u>Example code:</u>
 *
 * <pre>
 * <!-- START SNIPPET: example -->
 *
 * &lt;validators&gt;
 * &lt;!-- Plain Validator Syntax --&gt;
 * &lt;field name="myregex"&gt;
 * &lt;validator type="regex"&gt;
 * &lt;param name="expression"&gt;&lt;![CDATA[(a-z.]+)]]&gt;&lt;/param&gt;
 * &lt;message&gt;Could not find a match for the a-z.&lt;/message&gt;
 * &lt;/validator&gt;
 * &lt;/field&gt;
 * <p/>
 * &lt;!-- Field Validator Syntax --&gt;
 * &lt;field name="myregex"&gt;
 * &lt;field-validator type="regex"&gt;
 * &lt;param name="expression"&gt;&lt;![CDATA[(a-z.]+)]]&gt;&lt;/param&gt;
 * &lt;message&gt;Could not find a match for the a-z.&lt;/message&gt;
 * &lt;/field-validator&gt;
 * &lt;/field&gt;
 * &lt;/validators&gt;
 * <p/>
 * <!-- END SNIPPET: example -->
 * </pre>
 *
 * @see RegexpFieldValidator
 */
public class JavaScriptRegexpFieldValidator extends RegexpFieldValidator implements ScriptValidationAware {

  public JavaScriptRegexpFieldValidator() {
  }

  public String validationScript(Map parameters) {
    String field = (String) parameters.get("name");

    StringBuffer js = new StringBuffer();
    // 与服务器端一样,不带斜杠的表达式(如文档中的形式)写成JavaScript正则字面量
    String expression = getExpression().trim();
    if (!expression.startsWith("/") || expression.lastIndexOf('/') == 0) {
      expression = "/" + expression.replaceAll("/", "\\\\/") + "/";
    }

    js.append("value= form.elements['" + field + "'].value;\n");
    js.append("if (value!=\"\" && !value.match(" + expression + ")) {\n");
    js.append("\talert('" + getMessage(null) + "');\n");
    js.append("\treturn'" + field + "';\n" );
    js.append("}\n");
    js.append("\n");

    return js.toString();
  }
}
