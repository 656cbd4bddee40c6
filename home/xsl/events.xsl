<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<!-- FNC=4: the events for an instance, each allowed one leading to its form (FNC=5, EVT=event:subscript) -->
<xsl:template match="/response/events_in_context">
<xsl:variable name="sub" select="subset/@id"/>
<xsl:variable name="beh" select="behaviour/@id"/>
<xsl:variable name="obj" select="instance/@id"/>
<html><head><title>ModelScope: events of <xsl:value-of select="instance/@name"/></title></head><body>
<p><a href="/modelscope?FNC=0">Subsets</a> | <a href="/modelscope?FNC=2&amp;SUB={$sub}&amp;BEH={$beh}">Instances of <xsl:value-of select="behaviour/@name"/></a>
 | <a href="/modelscope?FNC=3&amp;SUB={$sub}&amp;BEH={$beh}&amp;OBJ={$obj}">Attributes</a></p>
<h1>Events for <xsl:value-of select="behaviour/@name"/><xsl:text> </xsl:text><xsl:value-of select="$obj"/>: <xsl:value-of select="instance/@name"/></h1>
<ul>
<xsl:for-each select="events/trigger">
<li><xsl:choose>
<xsl:when test="@isAllowed='true'"><a href="/modelscope?FNC=5&amp;SUB={$sub}&amp;BEH={$beh}&amp;OBJ={$obj}&amp;EVT={event/@id}:{subscript/@id}"><xsl:value-of select="event/@name"/></a></xsl:when>
<xsl:otherwise><xsl:value-of select="event/@name"/> (not allowed)</xsl:otherwise>
</xsl:choose>
<xsl:if test="string(subscript/@name)!=''"> [<xsl:value-of select="subscript/@name"/>]</xsl:if></li>
</xsl:for-each>
</ul>
</body></html>
</xsl:template>
</xsl:stylesheet>
