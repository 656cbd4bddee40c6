/*
 * Tracks nested reflective callbacks as a stack of scopes. push picks a scope class from the
 * callback kind 0 to 4. check asks the top scope whether an item is allowed for check kind 0 to 7.
 * Failed checks are logged and set a flag that stays set, which hasFailed reports.
 */
package unnamed;

import com.drasatia.modelscope.text.Logger;

import java.util.EmptyStackException;
import java.util.Stack;

public class ScopeStack {	
	private Stack scopes;
	private boolean failed;
	
	public ScopeStack() {
		scopes = new Stack();
		failed = false;
	}
	
	public void push(int type, ReflectiveBinding callback) {
		CallbackScope scope;
		
		switch (type) {
			case 0:
				scope = new DerivedAttributeScope(callback);		
				break;
		
			case 1:
				scope = new DerivedStateScope(callback);
				break;

			case 2:
				scope = new TransitionScope(callback);
				break;
			
			case 3:
				scope = new DerivedEventAttributeScope(callback);
				break;
		
			case 4:
				scope = new EventHandlerScope(callback);
				break;
				
			default:
				// An unknown type pushes null; peek then returns null, so checks fail silently, as
				// with an empty stack.
				scope = null;			
		} 

		scopes.push(scope);
	}
	
	/**
	 * Extra pops on an empty stack are ignored, so unbalanced pops do not throw.
	 */
	public void pop() {			
		try {
			scopes.pop();
		}
		
		catch (EmptyStackException e) {
			// suppress
		}
			
	}
	
	private CallbackScope peek() {
		try {
			return (CallbackScope) scopes.peek();
		}
		
		catch (EmptyStackException e) {
			return null;
		}
			
	}
	
	public String getCurrentMethodName() {
		CallbackScope scope = peek();
		
		// Returns null when no callback is in progress.
		return scope == null ? null : scope.getDescription();
	}
	
	public String getCurrentClassName() {
		CallbackScope scope = peek();
		
		return scope == null ? null : scope.getName();
	}
	
	public boolean check(int type, String label, Object item) {
		boolean ok;
		CallbackScope scope = peek();
		
		// With no scope every check fails, but nothing is logged and failed is not set.
		if (scope == null) {
			ok = false;
		}
		
		else {
			switch (type) {
				case 0:
					ok = scope.isHeld(item);
					break;

				case 1:
					ok = scope.isDerived(item);
					break;

				case 2:
					ok = scope.isCalled(item);
					break;

				case 3:
					ok = scope.isExtended(item);
					break;

				case 4:
					ok = scope.isBound(item);
					break;
					
				case 5:
					ok = scope.isFixed(item);
					break;

				case 6:
					ok = scope.isJoined(item);
					break;

				case 7:
					ok = scope.isInitial(item);
					break;
					
				// An unknown check type fails, and like other failures it is logged and sets
				// failed.
				default:
					ok = false;
			}
				
			// A failed check sets failed, which nothing in this class clears, and logs the
			// label with the scope's name and description.
			if (!ok) {
				failed = true;
				Logger.println(Messages.improperCallbackUseError(label, scope.getName(), scope.getDescription()));				
			}
			
		}
		
		return ok;
	}

	public boolean hasFailed() {
		return failed;
	}
		
}
