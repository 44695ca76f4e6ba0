/*
 * Keeps a stack of page tags for one activity that shows several pages. The stack is a static
 * field shared by every caller of the singleton, and only a push creates it, so the read methods
 * treat a null stack as empty.
 */
package cn.com.evlenex.stack_meneger;

import java.util.Stack;

/**
 * 单个Activity多个页面时页面导航栈管理类
 * 
 */

public class ScreenTAGManager {

	private static Stack<String> tagStack;
	private static ScreenTAGManager instance;
	
	private ScreenTAGManager()
	{}
	
	public static ScreenTAGManager getScreenManager()
	{
		if(instance==null)
		{
			instance = new ScreenTAGManager();
		}
		return instance;
	}
	
	//判断该TAG是否在静态TAGStack内
	public boolean isExitsTAG(String tag)
	{
		return tagStack!=null&&tagStack.size()>0? tagStack.contains(tag):false;
	}
	
	// 获取tagStack的size
	public int getStackSize() {
		return tagStack!=null&&tagStack.size()>0? tagStack.size():0;
	}
	
	// 从tagStack中移出栈顶的TAG
	public void popStringTAG() {
		// Needs a stack that has been pushed to and is not empty: lastElement throws on an empty
		// Stack, and a null field fails here.
		String tag = tagStack.lastElement();
		if (tag != null) {
			tagStack.remove(tagStack.size() - 1);
		}
	}
	// 从tagStack中移出该TAG
		public void popStringTAG(String tag) {
			if (tag != null) {
				// Stack.remove(Object) drops the first equal entry counted from the bottom, which
				// need not be the top.
				tagStack.remove(tag);
			}
	}
	// 获取当前栈顶的TAG
	public String currentStringTAG() {
		String tag =null;
		
		if(tagStack!=null && tagStack.size()>0)
		{
			tag = tagStack.lastElement();	
		}
		return tag != null ? tag : null;
	}

	// 将当前TAG推入栈中
	public void pushStringTAG(String tag) {
		if (tagStack == null) {
			tagStack = new Stack<String>();
		}
		tagStack.add(tagStack.size(), tag);
	}
	
	// 从栈顶依次移出TAG，直到栈顶为当前TAG或栈为空
	public void popAllStringTAGExceptOne(String currenttag) {
		while (true) {
			String tag = currentStringTAG();
			if (tag == null) {
				break;
			}
			// If currenttag is not on the stack, the loop pops until the stack is empty.
			if (tag.equals(currenttag))
				break;
			popStringTAG();
		}
	}
	//清空当前tagStack
	public void popAllStringTAG(){
		while (true) {
			String tag = currentStringTAG();
			if (tag == null) {
				break;
			}
			popStringTAG(tag);
		}
	}
	
}
