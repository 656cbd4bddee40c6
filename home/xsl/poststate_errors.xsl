<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<!-- FNC=7: post-state errors; optative ones wait for accept (FNC=8) or cancel (FNC=9), indicative ones were rolled back -->
<xsl:template match="/response/poststate_errors">
<html><head><title>ModelScope: post-state errors</title></head><body>
<h1>Post-state errors</h1>
<xsl:choose>
<xsl:when test="@error_type='optative'"><p>Keep the effects of the event?</p></xsl:when>
<xsl:otherwise><p>The event was rolled back.</p></xsl:otherwise>
</xsl:choose>
<table border="1">
<tr><th>Instance</th><th>Behaviour</th><th>Event</th><th>Problem</th></tr>
<xsl:for-each select="poststate_error">
<tr><td><xsl:value-of select="instance/@id"/>: <xsl:value-of select="instance/@name"/></td><td><xsl:value-of select="behaviour/@name"/></td>
<td><xsl:value-of select="event/@name"/></td><td><xsl:value-of select="@problem"/></td></tr>
</xsl:for-each>
</table>
<xsl:choose>
<xsl:when test="@error_type='optative'"><p><a href="/modelscope?FNC=8">Accept</a> | <a href="/modelscope?FNC=9">Cancel</a></p></xsl:when>
<xsl:otherwise><p><a href="/modelscope?FNC=0">Subsets</a></p></xsl:otherwise>
</xsl:choose>
</body></html>
</xsl:template>
</xsl:stylesheet>
