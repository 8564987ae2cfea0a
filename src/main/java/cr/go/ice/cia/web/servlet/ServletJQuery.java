/*
 * Serves the grupos table as jqGrid-style XML rows, handling GET and POST the same way. doAll maps
 * the client's sort and search field names onto three allowed columns. It builds the SELECT with
 * the search value bound as a parameter and runs it through a JdbcTemplate over the jdbc/ciaDS
 * data source. It then writes each row's code, escaped description and state as cells.
 */
package cr.go.ice.cia.web.servlet;

import com.vvs.utilidades.Utilidades;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;
import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

import org.apache.commons.lang.StringEscapeUtils;
import org.springframework.jdbc.core.JdbcTemplate;

public class ServletJQuery extends HttpServlet implements Servlet {

    public ServletJQuery() {	}

    public void init() {
    }
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doAll(request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doAll(request, response);
    }

    // only these columns may be written into the SQL text
    private static boolean esColumna(String nombre) {
        return "CODIGO_GRUPO".equals(nombre) || "DESCRIPCION".equals(nombre) || "ESTADO".equals(nombre);
    }

    @SuppressWarnings("rawtypes")
	public void doAll(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {    	
       init();
       DataSource dataSource = (DataSource) Utilidades.getContextVariable("jdbc/ciaDS");
       JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
       System.out.println("parametros: " + request.getParameterMap().toString());
       
       String sidx = request.getParameter("sidx");
       String sord = request.getParameter("sord");
       String searchOper=request.getParameter("searchOper");
       String searchField = request.getParameter("searchField");
       String searchString = request.getParameter("searchString");
       // Boolean.valueOf is true only for "true", ignoring case, so a missing _search means no
       // filter.
       boolean search = Boolean.valueOf(request.getParameter("_search"));
       
       
       // Client names id, descripcion and estado become column names, and anything else falls back
       // to CODIGO_GRUPO below, so the ORDER BY text comes only from esColumna's set.
       if("id".equals(sidx)){
    	   sidx="CODIGO_GRUPO";
       }else if("descripcion".equals(sidx)){
    	   sidx="DESCRIPCION";
       }else if("estado".equals(sidx)){
    	   sidx="ESTADO";
       }
       if (!esColumna(sidx)) {
    	   sidx = "CODIGO_GRUPO";
       }
       // Any value other than desc, null included, sorts ascending.
       sord = "desc".equalsIgnoreCase(sord) ? "desc" : "asc";
       String sql = "select CODIGO_GRUPO, DESCRIPCION, ESTADO from grupos order by "+sidx+" "+sord;
    	
       if(search) {
    	 
    	   // Both branches give equality, so every searchOper value, eq or not, filters with =.
    	   if("eq".equals(searchOper)) { //equal
    		   searchOper = " = ";
         } else {
    		   searchOper = " = ";
         }
		  if ("id".equals(searchField)) {
			  searchField = "CODIGO_GRUPO";
		  } else if ("descripcion".equals(searchField)) {
			  searchField = "DESCRIPCION";
		  } else if("estado".equals(searchField)){
			  searchField = "ESTADO";
		  }
		  if (!esColumna(searchField)) {
			  searchField = "CODIGO_GRUPO";
		  }
       
		  // searchString is not concatenated here; it fills the single ? placeholder in the
		  // queryForList call below.
		  sql = "select CODIGO_GRUPO, DESCRIPCION, ESTADO from grupos WHERE "+searchField+searchOper+"?"+" order by "+sidx+" "+sord;
		}
       List grupos = search ? jdbcTemplate.queryForList(sql, new Object[] { searchString }) : jdbcTemplate.queryForList(sql);
       
       try {
    	   response.setContentType("text/xml; charset=utf-8");
    	   PrintWriter out = response.getWriter();
    	   StringBuffer sb = new StringBuffer();
    	   sb.append("<?xml version='1.0' encoding='utf-8'?>\n");
    	   sb.append("<rows>");
    	   // The page count rounds up at ten rows per page: 25 rows give (25+9)/10 = 3.
    	   sb.append("<total>"+(grupos.size()+9)/10+"</total>");//TODO: de donde saco la cantidad total??
    	   sb.append("<records>"+grupos.size()+"</records>");    	   
    	   for (int i = 0; i < grupos.size(); i++) {
    		   Map fila = (Map) grupos.get(i);
    		   // Row ids come from CODIGO_GRUPO. Only DESCRIPCION is XML-escaped; the code and
    		   // state are appended in their string form.
    		   sb.append("<row id='" + fila.get("CODIGO_GRUPO") + "'>");
    		   
    		   sb.append("<cell>" + fila.get("CODIGO_GRUPO") + "</cell>");
    		   sb.append("<cell>" + StringEscapeUtils.escapeXml((String) fila.get("DESCRIPCION")) + "</cell>");
    		   sb.append("<cell>" + fila.get("ESTADO") + "</cell>");    		   
    		   sb.append("</row>");
    	   }
    	   
    	   sb.append("</rows>");
    	   
    	   System.out.println(sb.toString());
    	   out.print(sb.toString());
    	   out.close();	
    	   } catch (Throwable e) {
    		   e.printStackTrace();
    	   } 
    }
 }
