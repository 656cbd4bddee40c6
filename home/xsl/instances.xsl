<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<!-- FNC=2: the instances of a behaviour type, each leading to its attributes (FNC=3) and events (FNC=4) -->
<xsl:template match="/response/instances_of_behaviour">
<xsl:variable name="sub" select="subset/@id"/>
<xsl:variable name="beh" select="behaviour/@id"/>
<html><head><title>ModelScope: <xsl:value-of select="behaviour/@name"/></title></head><body>
<p><a href="/modelscope?FNC=0">Subsets</a> | <a href="/modelscope?FNC=1&amp;SUB={$sub}">Subset <xsl:value-of select="subset/@name"/></a></p>
<h1>Instances of <xsl:value-of select="behaviour/@name"/> (<xsl:value-of select="instances/@size"/>)</h1>
<table border="1">
<tr><th>Id</th><th>Name</th><th></th><th></th></tr>
<xsl:for-each select="instances/instance">
<tr><td><xsl:value-of select="@id"/></td><td><xsl:value-of select="@name"/><xsl:if test="@id &lt; 0"> (new: its events create one)</xsl:if></td>
<td><a href="/modelscope?FNC=3&amp;SUB={$sub}&amp;BEH={$beh}&amp;OBJ={@id}">attributes</a></td>
<td><a href="/modelscope?FNC=4&amp;SUB={$sub}&amp;BEH={$beh}&amp;OBJ={@id}">events</a></td></tr>
</xsl:for-each>
</table>
</body></html>
</xsl:template>
</xsl:stylesheet>
