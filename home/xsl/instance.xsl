<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<!-- FNC=3: the attributes of one instance, leading to its events (FNC=4) -->
<xsl:template match="/response/attributes_of_instance">
<xsl:variable name="sub" select="subset/@id"/>
<xsl:variable name="beh" select="behaviour/@id"/>
<html><head><title>ModelScope: <xsl:value-of select="instance/@name"/></title></head><body>
<p><a href="/modelscope?FNC=0">Subsets</a> | <a href="/modelscope?FNC=2&amp;SUB={$sub}&amp;BEH={$beh}">Instances of <xsl:value-of select="behaviour/@name"/></a>
 | <a href="/modelscope?FNC=4&amp;SUB={$sub}&amp;BEH={$beh}&amp;OBJ={instance/@id}">Events</a></p>
<h1><xsl:value-of select="behaviour/@name"/><xsl:text> </xsl:text><xsl:value-of select="instance/@id"/>: <xsl:value-of select="instance/@name"/></h1>
<table border="1">
<tr><th>Behaviour</th><th>Attribute</th><th>Type</th><th>Value</th></tr>
<xsl:for-each select="attributes/attribute[@visibility='visible']">
<tr><td><xsl:value-of select="behaviour"/></td><td><xsl:value-of select="name"/></td><td><xsl:value-of select="datatype"/></td>
<td><xsl:value-of select="value"/><xsl:value-of select="reference/@name"/></td></tr>
</xsl:for-each>
</table>
</body></html>
</xsl:template>
</xsl:stylesheet>
