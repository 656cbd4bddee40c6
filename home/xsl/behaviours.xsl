<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>
<!-- FNC=1: the behaviour types of a subset, each leading to its instances (FNC=2) -->
<xsl:template match="/response/behaviours_in_subset">
<xsl:variable name="sub" select="subset/@id"/>
<html><head><title>ModelScope: <xsl:value-of select="subset/@name"/></title></head><body>
<p><a href="/modelscope?FNC=0">Subsets</a></p>
<h1>Subset <xsl:value-of select="subset/@name"/></h1>
<h2>Behaviour types</h2>
<ul>
<xsl:for-each select="behaviours/behaviour">
<li><a href="/modelscope?FNC=2&amp;SUB={$sub}&amp;BEH={@id}"><xsl:value-of select="@name"/></a></li>
</xsl:for-each>
</ul>
</body></html>
</xsl:template>
</xsl:stylesheet>
