/*
 * Builds a display title from a template containing the words NUMBER and TITLE. The template is
 * used only when it has both words and the code is non-empty and not "0"; otherwise the plain
 * title comes back. Template "NUMBER: TITLE" with code "12" and title "Intro" gives "12: Intro".
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.utils.StringUtils;

public final class TitleTemplate
{
	private final String template;
	private boolean hasPlaceholders;
	
	public TitleTemplate(String template)
	{
		this.template = template;
		// Checked once here, so format only has to re-test the code.
		this.hasPlaceholders = StringUtils.hasText(template) && template.contains("NUMBER") && template.contains("TITLE");
	}
	
	public final String format(String code, String title)
	{
		boolean enabled = StringUtils.hasText(template) && StringUtils.hasText(code) && !"0".equals(code) && hasPlaceholders;
		return (enabled) ? template.replace("NUMBER", code).replace("TITLE", title) : title;
	}
}
