/*
 * Stand-in for the maker's library com.vvs (not available): the base class of the entities that
 * AuditoriaInterceptor audits.
 */
package com.vvs.auditoria.domain;

public abstract class Auditable {
}
