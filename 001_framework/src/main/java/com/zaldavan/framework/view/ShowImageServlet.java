package com.zaldavan.framework.view;

import java.io.BufferedOutputStream;
import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ShowImageServlet extends HttpServlet {
	public void init(ServletConfig conf) throws ServletException {
		super.init(conf);
	}

	public void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// 设置编码
		request.setCharacterEncoding("GBK");
		// 设置输出流格式
		response.setContentType("image/*");
		// 取得输出流
		ServletOutputStream out = response.getOutputStream();
		// 得到要显示的图片
		String objName = request.getParameter("name");

		// A missing or whitespace-only name falls back to the attribute "image".
		if (objName != null && objName.trim().length() >= 1) {
			objName = objName.trim();
		} else {
			objName = "image";
		}

		byte[] image = (byte[]) request.getSession().getAttribute(objName);

		// A missing or empty array ends the response with no body and leaves the session as it
		// was.
		if (image == null || image.length == 0) {
			out.close();
			return;
		}

		BufferedOutputStream output = new BufferedOutputStream(out, 8192);
		// 将bytes写入输出流
		output.write(image);
		output.flush();
		// The attribute is removed only after the bytes are flushed, so a second request for the
		// same name gets an empty response.
		request.getSession().removeAttribute(objName);
		// 关闭输出流
		try {
			// A failure while closing is ignored, because the bytes have already been flushed.
			output.close();
		} catch (IOException e) {
		}

		image = null;
	}

	public void destroy() {
		super.destroy();
	}
}
