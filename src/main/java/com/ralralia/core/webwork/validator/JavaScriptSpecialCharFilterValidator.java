/*
 * Implements ScriptValidationAware but produces no script. validationScript throws
 * UnsupportedOperationException and validationScript_2 throws an Error, so every call to either
 * method fails.
 */
package com.ralralia.core.webwork.validator;

import com.opensymphony.webwork.validators.ScriptValidationAware;
import com.opensymphony.xwork.validator.ValidationException;

import java.util.Map;

/**
 * Special-character filter validator; script generation is not supported.
 */
public class JavaScriptSpecialCharFilterValidator implements ScriptValidationAware {

  // Client-side script generation isn't implemented.
  public String validationScript(Map parameters) {
    throw new UnsupportedOperationException(
      "JavaScriptSpecialCharFilterValidator don't support validationScript() yet.");
  }

  /**
   * Error is unchecked and is not a subclass of Exception, so handlers that catch Exception do not
   * stop it. The declared ValidationException is never thrown.
   */
  public void validationScript_2(Map parameters) throws ValidationException {
    throw new Error(
      "JavaScriptSpecialCharFilterValidator don't support validationScript_2() yet.");
  }
}
