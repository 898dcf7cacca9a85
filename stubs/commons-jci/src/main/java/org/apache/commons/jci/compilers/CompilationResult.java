/*
 * 代替 org.apache.jakarta.commons:commons-jci-core:1.0-406301（任何仓库都没有）中的同名类，
 * 只有 drools-compiler 3.0.4 调用的成员。
 */
package org.apache.commons.jci.compilers;

import org.apache.commons.jci.problems.CompilationProblem;

public class CompilationResult {

	private CompilationProblem[] errors;

	public CompilationResult(CompilationProblem[] errors) {
		this.errors = errors;
	}

	public CompilationProblem[] getErrors() {
		return errors;
	}

}
