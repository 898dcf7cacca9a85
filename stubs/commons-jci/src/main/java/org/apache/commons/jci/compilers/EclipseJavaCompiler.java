/*
 * 代替 org.apache.jakarta.commons:commons-jci-core:1.0-406301（任何仓库都没有）中的同名类，
 * 只有 drools-compiler 3.0.4 调用的成员。不用 Eclipse 编译器，而是交给 JDK 的 javax.tools 在内存中编译：
 * 类路径取 java.class.path，在 servlet 容器中再加上上下文类加载器（URLClassLoader）的各个 URL。
 */
package org.apache.commons.jci.compilers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.FileObject;
import javax.tools.ForwardingJavaFileManager;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

import org.apache.commons.jci.problems.CompilationProblem;
import org.apache.commons.jci.readers.ResourceReader;
import org.apache.commons.jci.stores.ResourceStore;

public class EclipseJavaCompiler implements JavaCompiler {

	public EclipseJavaCompiler(EclipseJavaCompilerSettings settings) {
	}

	/**
	 * In this stub the classLoader argument is ignored. Referenced classes are found only on the
	 * path built by getClassPath, whereas the commons-jci Eclipse compiler looks them up through
	 * that loader.
	 */
	public CompilationResult compile(String[] classNames, final ResourceReader reader, ResourceStore store, ClassLoader classLoader) {
		javax.tools.JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
		// 类名 → 编译出的字节码
		final Map<String, ByteArrayOutputStream> classes = new LinkedHashMap<String, ByteArrayOutputStream>();
		JavaFileManager fileManager = new ForwardingJavaFileManager<JavaFileManager>(javac.getStandardFileManager(diagnostics, null, null)) {
			public JavaFileObject getJavaFileForOutput(Location location, final String className, JavaFileObject.Kind kind, FileObject sibling) {
				return new SimpleJavaFileObject(URI.create("mem:///" + className.replace('.', '/') + kind.extension), kind) {
					public OutputStream openOutputStream() {
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						classes.put(className, out);
						return out;
					}
				};
			}
		};
		List<JavaFileObject> sources = new ArrayList<JavaFileObject>();
		for (int i = 0; i < classNames.length; i++) {
			final String fileName = classNames[i].replace('.', '/') + ".java";
			sources.add(new SimpleJavaFileObject(URI.create("mem:///" + fileName), JavaFileObject.Kind.SOURCE) {
				public CharSequence getCharContent(boolean ignoreEncodingErrors) {
					// drools 用平台默认字符集把源文件转成字节
					return new String(reader.getBytes(fileName));
				}
			});
		}
		List<String> options = Arrays.asList(new String[] { "-nowarn", "-classpath", getClassPath() });
		javac.getTask(null, fileManager, diagnostics, options, null, sources).call();

		List<CompilationProblem> errors = new ArrayList<CompilationProblem>();
		for (Iterator<Diagnostic<? extends JavaFileObject>> iter = diagnostics.getDiagnostics().iterator(); iter.hasNext();) {
			Diagnostic<? extends JavaFileObject> d = iter.next();
			if (d.getKind() != Diagnostic.Kind.ERROR || d.getSource() == null) {
				continue;
			}
			// 文件名须与 drools 放进 reader 的键相同，drools 凭它找到出错的规则
			final String fileName = d.getSource().toUri().getPath().substring(1);
			final String message = fileName + ":" + d.getLineNumber() + ": " + d.getMessage(null);
			errors.add(new CompilationProblem() {
				public String getFileName() {
					return fileName;
				}

				public String getMessage() {
					return message;
				}
			});
		}
		for (Iterator<Map.Entry<String, ByteArrayOutputStream>> iter = classes.entrySet().iterator(); iter.hasNext();) {
			Map.Entry<String, ByteArrayOutputStream> entry = iter.next();
			store.write(entry.getKey(), entry.getValue().toByteArray());
		}
		return new CompilationResult(errors.toArray(new CompilationProblem[errors.size()]));
	}

	private String getClassPath() {
		StringBuffer path = new StringBuffer(System.getProperty("java.class.path"));
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader instanceof URLClassLoader) {
			URL[] urls = ((URLClassLoader) loader).getURLs();
			for (int i = 0; i < urls.length; i++) {
				if ("file".equals(urls[i].getProtocol())) {
					path.append(File.pathSeparator).append(new File(URI.create(urls[i].toString())).getPath());
				}
			}
		}
		return path.toString();
	}

}
