package com.obveria.xinfupinyonghu.adapter;

//MainActivity只声明了这个字段，没有创建或调用
public class GIconAdapter {
}
