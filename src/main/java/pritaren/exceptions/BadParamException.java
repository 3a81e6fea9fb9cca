/*
 * Checked exception that carries the rejected argument and the name of the function that refused
 * it. Callers read both back through getters, and toString reports only the function name.
 */
package pritaren.exceptions;

public class BadParamException extends java.lang.Exception {
	Object bad_parameter;
	String function_name;
	
	/**
	 * With no function name given, placeholder text is stored so that toString never prints null.
	 */
	public BadParamException(Object bad_param_passed) {
		function_name="<name not provided>";
		bad_parameter = bad_param_passed;
	}
	//---------------------------------------
	// constructor
	//---------------------------------------
	public BadParamException(Object bad_param_passed, String func_name) {
		bad_parameter = bad_param_passed;
		function_name = func_name; // name of function that complained of bad parameter
	}


	public String getFunctionName() {
		return function_name;
	}

	public Object getBadParameter() {
		return bad_parameter;
	}

	public String toString() {
		return new StringBuffer( "bad parameter passed to function ").append(function_name).toString();
	}
}
