<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<!-- FNC=5: the event form; it submits the event (FNC=7) with each attribute as $name=value -->
<xsl:template match="/response/attributes_of_event">
<xsl:variable name="sub" select="subset/@id"/>
<xsl:variable name="beh" select="behaviour/@id"/>
<xsl:variable name="obj" select="instance/@id"/>
<html><head><title>ModelScope: event <xsl:value-of select="event/@name"/></title></head><body>
<p><a href="/modelscope?FNC=0">Subsets</a> | <a href="/modelscope?FNC=4&amp;SUB={$sub}&amp;BEH={$beh}&amp;OBJ={$obj}">Events for <xsl:value-of select="instance/@name"/></a></p>
<h1>Event <xsl:value-of select="event/@name"/></h1>
<form action="/modelscope" method="get">
<input type="hidden" name="FNC" value="7"/>
<input type="hidden" name="SUB" value="{$sub}"/>
<input type="hidden" name="BEH" value="{$beh}"/>
<input type="hidden" name="OBJ" value="{$obj}"/>
<input type="hidden" name="EVT" value="{event/@id}"/>
<table>
<xsl:for-each select="attributes/attribute/*[@visibility='visible']">
<tr><td><xsl:value-of select="name"/></td><td><xsl:value-of select="datatype"/></td>
<td><input type="text" name="${name}" value="{value | reference/@id | reference_list/reference[1]/@id}"/></td>
<td><xsl:value-of select="reference/@name"/><xsl:if test="@hasRule='yes'"><xsl:value-of select="rule"/>: <xsl:value-of select="message"/></xsl:if></td></tr>
</xsl:for-each>
</table>
<xsl:for-each select="attributes/attribute/*[@visibility='hidden']">
<input type="hidden" name="${name}" value="{value | reference/@id | reference_list/reference[1]/@id}"/>
</xsl:for-each>
<input type="submit" value="Submit"/>
</form>
</body></html>
</xsl:template>
</xsl:stylesheet>
